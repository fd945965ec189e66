package com.pelvivel.fund.model.common;

import java.io.Serializable;

/**
 * Paging data of a list answer: sum is the number of rows over all pages, totalSize the number of
 * pages. Pages count from 1.
 */
public class CommonPage implements Serializable {
    private int sum;
    private int totalSize;

    /**
     * True while pages follow the given one, e.g. page 2 of 3.
     */
    public boolean hasMore(int currentPage) {
        return currentPage < totalSize;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }
}
