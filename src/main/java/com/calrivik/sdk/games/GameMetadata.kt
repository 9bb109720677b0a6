package com.calrivik.sdk.games

/**
 * Game metadata for the Games Hub. The game id is always "sudoku" and there is no description.
 */
data class GameMetadata(
    val displayName: String,
    val versionName: String? = null,
    val versionCode: Long? = null,
) {
    /**
     * 961 is 31 × 31, which steps past the null description (hash 0). Both constants are shared by
     * all instances, so equal objects still hash equal.
     */
    override fun hashCode(): Int {
        // Hashes the constant game id and the null description along with the fields.
        val result = ("sudoku".hashCode() * 31 + displayName.hashCode()) * 961
        return (result + (versionName?.hashCode() ?: 0)) * 31 + (versionCode?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "GameMetadata(gameId=sudoku, displayName=$displayName, description=null, versionName=$versionName, versionCode=$versionCode)"
}
