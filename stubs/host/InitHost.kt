// Stand-in for the ad SDK's init host (a constructor argument only).
package host

class InitHost
