/*
 * Looks up a regex match group by name, throwing UnsupportedOperationException unless the
 * collection implements MatchNamedGroupCollection.
 */
package app.menu

@SinceKotlin("1.2")
fun MatchGroupCollection.getGroupByName(name: String): MatchGroup? {
    val namedGroups = this as? MatchNamedGroupCollection
        ?: throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")
    return namedGroups.get(name)
}
