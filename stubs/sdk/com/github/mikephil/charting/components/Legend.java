// Small replacement for MPAndroidChart's pie chart, which no registry serves.
package com.github.mikephil.charting.components;

/** Drawn by PieChart below the pie: one colour square and label per entry. */
public class Legend extends ComponentBase {}
