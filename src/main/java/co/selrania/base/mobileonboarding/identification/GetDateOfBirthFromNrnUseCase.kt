/*
 * Reads a birth date from the first six characters of a register number, taken as two-digit year,
 * month and day.
 */
package co.selrania.base.mobileonboarding.identification

import org.threeten.bp.LocalDate

class GetDateOfBirthFromNrnUseCase {
    fun execute(nrn: String): LocalDate {
        // Input shorter than six characters, non-digit text or an impossible month or day throws
        // instead of returning a date.
        val year = nrn.substring(0, 2).toInt()
        val month = nrn.substring(2, 4).toInt()
        val day = nrn.substring(4, 6).toInt()

        // Two-digit years at or above the current year's last two digits go to the 1900s: in 2024,
        // 85 gives 1985, 24 gives 1924, 12 gives 2012.
        val fullYear = if (year >= LocalDate.now().year % 100) 1900 + year else 2000 + year

        return LocalDate.of(fullYear, month, day)
    }
}
