/*
 * Aliases only, so values pass freely between both names with no conversion.
 */
package filter

/** The private pickers' names for the country, service and operator rows (app.entity). */
typealias CountryFilter = app.entity.CountryFilter
typealias ServiceFilter = app.entity.ServiceFilter
typealias OperatorFilter = app.entity.OperatorFilter
