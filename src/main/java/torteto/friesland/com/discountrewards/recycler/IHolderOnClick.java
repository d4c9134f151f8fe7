package torteto.friesland.com.discountrewards.recycler;

/**
 * interface call back from holder to activity
 */

public interface IHolderOnClick<T> {
    /**
     * viewId says which view was tapped. position is the adapter position at tap time.
     */
    void onClick(T item, int viewId, int position);
}
