package co.selrania.base.core.data

import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll

/**
 * Reminders still get scheduled if the remote config job failed or was cancelled.
 */
internal suspend fun DataSyncManager.scheduleFddRemindersAfter(remoteConfigJob: Job) {
    // Wait for the remote config job to finish
    joinAll(remoteConfigJob)

    // Now schedule the fdd reminders
    fddReminderScheduleUseCase.execute()
}
