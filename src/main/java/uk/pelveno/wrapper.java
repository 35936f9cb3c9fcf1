/*
 * Declares a B4A library class, exposed under the short name wrap, holding a BA reference and two
 * string constants.
 */
package uk.pelveno;

import anywheresoftware.b4a.BA;

@BA.Author("Github: Fb, Wrapped by: Alex Sample")
@BA.ShortName("wrap")
@BA.Version(1.0f)
public class wrapper {
    private BA ba;
    private static final String PREF_NAME = "yearclass";
    private static final String PREF_FILE = "YearClass";
}
