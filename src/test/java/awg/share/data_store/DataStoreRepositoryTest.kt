/*
 * Checks that DataStoreRepository keeps its values in a preferences DataStore file. Each test
 * builds a private Koin container whose DataStore gets its file from ScopedValueProvider with id 0
 * and runs in a scope tied to a job that the test passes in. The first test writes the device id,
 * cancels that job, then reads the id back through a second repository built the same way. The
 * second test saves login data and expects nothing back after clearing it.
 */
package awg.share.data_store

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import awg.share.ScopedValueProvider
import awg.share.data_store.models.LoginInfo
import awg.share.data_store.models.User
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataStoreRepositoryTest {

    /** A repository on the DataStore built as the share module builds it (file from ScopedValueProvider id 0). */
    private fun repository(job: Job): DataStoreRepository {
        // koinApplication, unlike startKoin, leaves the global context alone, so every call gets
        // its own singletons and a new DataStore.
        val koin = koinApplication {
            modules(module {
                single<Context> { RuntimeEnvironment.getApplication() }
                single<DataStore<Preferences>> {
                    val fileProvider = ScopedValueProvider(this, 0)
                    // The DataStore runs its coroutines in this scope, so cancelling the passed
                    // job shuts it down.
                    PreferenceDataStoreFactory.create(
                        scope = CoroutineScope(Dispatchers.IO + job),
                        produceFile = { fileProvider() as File }
                    )
                }
            })
        }.koin
        return DataStoreRepository(koin.get())
    }

    @Test
    fun deviceIdIsReadBackByANewRepositoryOnTheSameFile() = runBlocking {
        val firstJob = SupervisorJob()
        val first = repository(firstJob)
        assertNull(first.getDeviceId())
        first.setDeviceId("3f2b6c1e-device")
        // Only one active DataStore may use a file in a process, so the first one's scope is
        // cancelled and joined before the second repository opens the same file.
        firstJob.cancelAndJoin()

        val second = repository(SupervisorJob())
        assertEquals("3f2b6c1e-device", second.getDeviceId())
    }

    @Test
    fun clearedLoginDataReadsAsLoggedOut() = runBlocking {
        val repository = repository(SupervisorJob())
        val info = LoginInfo(1_900_000_000L, "https://pay.example/1", "req-1", "paid", User("a@b.c"))
        repository.saveLoginData(info)
        assertEquals("req-1", repository.getLoginData()?.publicRequestId)

        repository.clearLoginData()
        assertNull(repository.getLoginData())
    }
}
