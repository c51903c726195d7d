/* Stand-in for the crash-reporting kit: a kit object that does nothing. */
package com.a.a;

public class a_2 {
}
