// Stand-in for a pending request of the outside analytics SDK (not served, not in this repo).
package cloud.evsarix;

public interface Request {
    void execute();
}
