/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.pelvonix.ExpressTruckTax.core;

public class CopyReturnSuspendedWeightCategoryModel {
}
