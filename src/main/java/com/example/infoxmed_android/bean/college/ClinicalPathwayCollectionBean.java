/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.example.infoxmed_android.bean.college;

public class ClinicalPathwayCollectionBean {
}
