// Small replacement for MPAndroidChart's pie chart, which no registry serves.
package com.github.mikephil.charting.components;

/** Only stored: the app switches the description off. */
public class Description extends ComponentBase {}
