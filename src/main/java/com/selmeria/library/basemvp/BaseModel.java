/*
 * Declares an empty interface with no methods, usable only as a marker type.
 */
package com.selmeria.library.basemvp;

public interface BaseModel {

}
