// Stand-in for the maker's closed reporting SDK (com.qb.report), which no registry here serves:
// receives one device id.
package com.qb.report;

public interface OnGetListener {

    void onGet(String id);
}
