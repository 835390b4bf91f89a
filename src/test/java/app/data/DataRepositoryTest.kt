/*
 * Checks the data repository against the local content server. The init call returns the
 * categories in server order, list pages are windows into one longer fetch, and a server failure
 * comes back as Failed instead of data. tearDown clears the server's failing flag so that one
 * test's error mode cannot reach the next.
 */
package app.data

import androidx.test.core.app.ApplicationProvider
import com.melnelia.ellerix.bean.ColorBean
import com.melnelia.ellerix.bean.InitBean
import contentserver.ContentServer
import error.ErrorType
import holder.AppHolder
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DataRepositoryTest {
    @Before
    fun setUp() {
        AppHolder.application = ApplicationProvider.getApplicationContext()
        ContentServer.start()
    }

    @After
    fun tearDown() {
        // ContentServer is one object shared by every test, so this flag must be reset. Otherwise
        // later tests would get errors.
        ContentServer.failing = false
    }

    @Test
    fun fetchesCategoriesAndPages() = runBlocking {
        // The casts fail the test with a ClassCastException if a Failed comes back instead of a
        // Success.
        val init = (DataRepository.fetchInit() as Success).data as InitBean
        assertEquals(listOf("circles", "blocks", "stripes", "mixed"), init.categoryList!!.map { it.categoryName })

        val daily = (DataRepository.fetchList(0L, 40, 0) as Success).data as List<ColorBean>
        // A page of 4 starting at 2 must equal items 2 to 5 of the 40-item fetch. So the second
        // argument is a count and the third an offset into the same ordering.
        val page = (DataRepository.fetchList(0L, 4, 2) as Success).data as List<ColorBean>
        assertEquals(daily.subList(2, 6), page)
    }

    @Test
    fun serverErrorBecomesFailed() = runBlocking {
        ContentServer.failing = true
        // A status outside 200..305 keeps the body as the message, with code 0.
        assertEquals(Failed(ErrorType.Error, 0, "failing"), DataRepository.fetchList(0L, 40, 0))
    }
}
