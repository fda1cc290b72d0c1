/*
 * Describes one chart section by its title, categories, chart type and optional colour, with value
 * equality over all four fields.
 */
package com.dalletec.domain.model.sections

import chartdata.ChartCategory

class ChartSectionModel(
  val title: String,
  val categories: List<ChartCategory>,
  val type: Type,
  val colorHex: String?
) {
  enum class Type(val value: String) {
    NONE(""),
    BAR("BAR"),
    BAR_MONTHS("BAR_MONTHS"),
    PIE("PIE"),
    LINE("LINE");

    companion object
  }

  /**
   * Categories are compared with List equality, so two sections match only when their categories
   * are equal element by element and in the same order.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ChartSectionModel) return false

    if (title != other.title) return false
    if (categories != other.categories) return false
    if (type != other.type) return false
    if (colorHex != other.colorHex) return false

    return true
  }

  /**
   * Combines the same four fields that equals compares, so equal sections always get equal hashes;
   * a null colorHex adds 0.
   */
  override fun hashCode(): Int {
    var result = title.hashCode()
    result = 31 * result + categories.hashCode()
    result = 31 * result + type.hashCode()
    result = 31 * result + (colorHex?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "ChartSectionModel(title=$title, categories=$categories, type=$type, colorHex=$colorHex)"
  }
}
