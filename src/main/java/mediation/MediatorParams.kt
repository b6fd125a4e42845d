package mediation

/** What a mediator load is for: the placement that asks. */
data class MediatorParams(val placement: String)
