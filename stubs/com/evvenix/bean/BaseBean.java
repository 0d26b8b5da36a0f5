// Replacement for the maker's base bean: the common type of the beans that the DAOs deliver.
package com.evvenix.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
