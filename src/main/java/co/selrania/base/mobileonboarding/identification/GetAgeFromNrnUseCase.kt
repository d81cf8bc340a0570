/*
 * Derives an age in completed years from the birth date read out of the register number.
 */
package co.selrania.base.mobileonboarding.identification

import org.threeten.bp.LocalDate
import org.threeten.bp.Period

class GetAgeFromNrnUseCase {
    fun execute(nrn: String): Int {
        val dateOfBirth = GetDateOfBirthFromNrnUseCase().execute(nrn)
        val period = Period.between(dateOfBirth, LocalDate.now())

        // Years count only once the birthday is reached: born 2000-06-10 gives 23 on 2024-06-09.
        return period.years
    }
}
