/*
 * Maps each section of a server answer to its display model with one when on the section's runtime
 * type, keeping the server's order, and wraps the list in a single NestedMapCollection. Most
 * branches copy fields one to one, but some move them to differently named slots: a card's
 * description and a banner's description take englishTitle, and a title section's link and
 * englishLink become its description and englishDescription. Missing values get defaults: a
 * warning without a user type goes to ALL_USERS, a chart type that matches no Type value gives
 * NONE, and a space-used section without an action keeps a null action.
 */
package com.dravonor.model3d

import app.home.sections.BannerSectionResponse
import app.home.sections.CardsButtonSectionResponse
import app.home.sections.ChartSectionResponse
import app.home.sections.SpaceUsedSectionResponse
import app.home.sections.TitleSectionResponse
import app.model.ActionModel
import app.model.BannerModel
import app.model.CardModel
import app.model.WarningSectionModel
import chartdata.ChartCategory
import com.dalletec.domain.model.WarningUserType
import com.dalletec.domain.model.sections.ChartSectionModel
import com.dalletec.networking.model.response.SectionsResponse
import com.dalletec.networking.model.response.section.WarningSectionResponse
import sectionmodels.CardsModel
import sectionmodels.SpaceUsedModel
import sectionmodels.TitleModel
import sections.NestedMapCollection

/**
 * Turns the server's sections into the section models that the section factories show, in order.
 * Sections of unknown type are left out; no answer gives no sections.
 */
fun SectionsResponse?.toNestedMapCollection(): NestedMapCollection =
    NestedMapCollection(this?.sections.orEmpty().mapNotNull { section ->
        when (section) {
            is CardsButtonSectionResponse -> CardsModel(section.actions.map {
                // One card per action, in the actions' order. The icon, background and title
                // colours take the action's three hex fields as they are.
                CardModel(
                    title = it.title,
                    description = it.englishTitle,
                    backgroundUrl = it.image,
                    iconUrl = it.iconImage,
                    iconColor = it.iconColorHex,
                    backgroundColor = it.backgroundColorHex,
                    titleColor = it.textColorHex,
                    deeplink = it.deeplink,
                    analyticsEvent = it.analyticsEvent,
                )
            })
            is TitleSectionResponse -> TitleModel(
                title = section.title,
                englishTitle = section.englishTitle,
                description = section.link,
                englishDescription = section.englishLink,
                analyticsEvent = section.analyticsEvent,
                deeplink = section.deeplink,
            )
            is WarningSectionResponse -> WarningSectionModel(
                id = section.id,
                title = section.title,
                englishTitle = section.englishTitle,
                description = section.description,
                englishDescription = section.englishDescription,
                backgroundColorHex = section.backgroundColorHex,
                textColorHex = section.textColorHex,
                userType = section.userType ?: WarningUserType.ALL_USERS,
                imageUrl = section.imageUrl,
                analyticsEvent = section.analyticsEvent,
                deepLink = section.deepLink,
                button = section.button,
                englishButton = section.englishButton,
            )
            is BannerSectionResponse -> BannerModel(
                imageUrl = section.image,
                deeplink = section.deeplink,
                title = section.title,
                description = section.englishTitle,
                analyticsEvent = section.analyticsEvent,
            )
            is SpaceUsedSectionResponse -> SpaceUsedModel(
                title = section.title,
                action = section.action?.let { ActionModel(it.name, it.deeplink, it.analytics) },
            )
            is ChartSectionResponse -> ChartSectionModel(
                title = section.title,
                categories = section.categories.map { category ->
                    ChartCategory(
                        name = category.title,
                        points = category.entries.map {
                            // Each entry becomes one point with its x, y, label and colour, in
                            // entry order, so a category's points follow the server's entries
                            // exactly. An empty entries list gives a category with no points.
                            ChartCategory.Point(it.x, it.y, it.label, it.colorHex)
                        },
                        description = category.description,
                        colorHex = category.colorHex,
                    )
                },
                type = ChartSectionModel.Type.entries.firstOrNull { it.value == section.type }
                    ?: ChartSectionModel.Type.NONE,
                colorHex = section.colorHex,
            )
            else -> null
        }
    })
