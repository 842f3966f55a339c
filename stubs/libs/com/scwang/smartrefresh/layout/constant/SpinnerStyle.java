// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): only the members this app calls.
package com.scwang.smartrefresh.layout.constant;

/**
 * How a header or footer moves. This layout always shows them in line with the content (Translate).
 */
public enum SpinnerStyle {
    Translate
}
