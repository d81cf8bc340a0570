package co.selrania.standin

/** The areas of the stand-in server: each registers its routes. One line a part. */
object Areas {
    val all: List<(StandInServer) -> Unit> = listOf(
        // P01
        // P01b
        ::kernelArea,
        // P02
        ::repositoriesArea,
        // P03
        // P05
        // P06-P07
        ::olderLayerArea,
        // P08-P09
        ::mobileOnboardingArea,
        ::moIdentificationArea,
        ::moActivationArea,
        // P10
        ::eSimArea,
        // P11
        ::paymentArea,
        ::planArea,
        // P12
        ::supportArea,
        ::moreArea,
        // P13
        ::usageArea,
    )
}
