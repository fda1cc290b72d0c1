/*
 * One suspending call for the dashboard's sections, which may return null.
 */
package app.sections

import com.dalletec.networking.model.response.SectionsResponse

interface DashboardApi {
    suspend fun getSections(): SectionsResponse?
}
