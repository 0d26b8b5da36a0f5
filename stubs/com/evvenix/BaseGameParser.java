// Replacement for the maker's guide-data parser base: the guide parsers' common type.
package com.evvenix;

public abstract class BaseGameParser {

    public abstract void resetAll();
}
