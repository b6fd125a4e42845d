package app.ads

enum class AuctionType(val label: String) {
    MEDIATOR("Mediator"),
    DALVAVEL("DalvaVel")
    ;

    /**
     * Prints the label, such as "DalvaVel"; name still returns DALVAVEL.
     */
    override fun toString() = label
}
