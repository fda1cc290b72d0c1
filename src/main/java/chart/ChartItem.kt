package chart

/**
 * One entry of a dynamic analysis' results: a chart, or a row shown beside the charts.
 */
interface ChartItem
