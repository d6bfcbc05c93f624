package com.rennonex.slot.client;

import java.util.Hashtable;

/**
 * These rules can be used to define rules for consecutive symbol clusters and
 * will be used by {@link ReelStripBuilder#buildStrip()}.
 */
public class ClusterRules {

    /** size of the visible page */
    private int size;

    /**
     * minimum sizes of symbol clusters. Example:<br>
     * To state that every symbol clusters need to consist of at least 4
     * symbols, use <code>hashtable.put(IntParser.charToString('.'), new
     * Integer(4))</code>.
     */
    private Hashtable minClusters = new Hashtable();

    /**
     * maximum sizes of symbol clusters.
     */
    private Hashtable maxClusters = new Hashtable();

    /**
     * count of consecutive delay symbols with the same index as the delimited
     * symbol.
     */
    private Hashtable delays = new Hashtable();

    /**
     * Get the size of the visible page.
     * 
     * @return the number of the visible symbols of the reel (size for reel
     *         stop).
     */
    public int getSize() {
        // Caps the run of identical pre symbols that buildStrip counts.
        return size;
    }

    /**
     * Set the currently visible page size.
     * 
     * @param size_ number of the visibile symbols of the reel (size for reel
     *            stop).
     */
    public void setSize(int size_) {
        size = size_;
    }

    /**
     * Set the delays: count of consecutive delay symbols with the same index as
     * the delimited symbol.
     * 
     * @param delays_ the delays to set.
     */
    public void setDelays(Hashtable delays_) {
        // The table is stored by reference, so later changes to it are seen by buildStrip. Values
        // are unboxed as Integer there, and each key in the min-cluster table needs an entry here.
        delays = delays_;
    }

    /**
     * Get the delays: count of consecutive delay symbols with the same index
     * as the delimited symbol.
     * 
     * @return Returns the delays.
     */
    public Hashtable getDelays() {
        return delays;
    }

    /**
     * Set the minimum cluster length. Hashtable needs to be set like that:
     * <br><code>hash-table.put(IntParser.charToString(char c), new Integer(cluster
     * size))</code>
     * 
     * @param min_clusters set the minimum sizes of symbol clusters
     */
    public void setMinClusters(Hashtable min_clusters) {
        // Stored by reference. searchFill iterates over these keys as its candidate fill symbols
        // and uses only the first character of each key.
        this.minClusters = min_clusters;
    }

    /**
     * Get the minimum cluster length. Hashtable needs to be get like that:
     * <br><code>hash-table.get(IntParser.charToString(char c))</code>
     * 
     * @return Get the minimum sizes of symbol clusters
     */
    public Hashtable getMinClusters() {
        return minClusters;
    }

    /**
     * Set the maximum cluster length. Hashtable needs to be set like that:
     * <br><code>hash-table.put(IntParser.charToString(char c), new Integer(cluster
     * size))</code>
     * 
     * @param max_clusters set the maximum sizes of symbol clusters
     */
    public void setMaxClusters(Hashtable max_clusters) {
        // Stored by reference. In buildStrip a missing entry counts as a maximum of 1, but
        // searchFill unboxes its entries directly.
        this.maxClusters = max_clusters;
    }

    /**
     * Get the maximum cluster length. Hashtable needs to be get like that:
     * <br><code>hash-table.get(IntParser.charToString(char c))</code>
     * 
     * @return Get the maximum sizes of symbol clusters
     */
    public Hashtable getMaxClusters() {
        return maxClusters;
    }
}
