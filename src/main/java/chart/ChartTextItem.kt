package chart

/**
 * A plain line of text among the charts: a heading, listed as the results' title row.
 */
typealias ChartTextItem = ChartHeaderItem
