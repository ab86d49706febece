// Stand-in for a compose-animation internal under its renamed name (no public form).
package androidx.compose.animation

class P_2
