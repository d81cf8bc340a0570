package co.selrania.standin

/** The areas of the stand-in server: each registers its routes. Grouped by area of the app. */
object Areas {
    val all: List<(StandInServer) -> Unit> = listOf(
        // kernel
        ::kernelArea,
        // repositories and domain
        ::repositoriesArea,
        // older data layer
        ::olderLayerArea,
        // mobile onboarding
        ::mobileOnboardingArea,
        ::moIdentificationArea,
        ::moActivationArea,
        // eSIM
        ::eSimArea,
        // plan, invoices, payment, top-up
        ::paymentArea,
        ::planArea,
        // more and support
        ::supportArea,
        ::moreArea,
        // usage, feed, inbox, checkup
        ::usageArea,
    )
}
