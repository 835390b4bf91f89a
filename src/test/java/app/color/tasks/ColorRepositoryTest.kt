/*
 * Checks ColorRepository against a Robolectric database that is emptied before each test. It
 * covers saved progress being read back, gallery pages that keep in-progress rows
 * (loadGalleryPageVariant) apart from finished ones (loadGalleryPage), and a reset that drops a
 * picture from both. After writing, tests call loadAllEntities before reading entities back
 * through getOrCreateEntity.
 */
package app.color.tasks

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.melnelia.ellerix.bean.ColorBean
import com.melnelia.ellerix.cache.db.MyDatabase
import com.melnelia.ellerix.cache.db.entity.ColorProgressEntity
import com.melnelia.ellerix.model.MyGalleryData
import holder.AppHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class ColorRepositoryTest {

    @Before
    fun setUp() {
        AppHolder.application = ApplicationProvider.getApplicationContext()
        // Room does not allow clearAllTables on the main thread, so it runs on Dispatchers.IO.
        runBlocking(Dispatchers.IO) { MyDatabase.instance.clearAllTables() }
    }

    /**
     * Each bean gets thumbUrl "$id.png", so a test can tell which bean a page returned.
     */
    private fun detail(id: String) = MyGalleryData(id, ColorBean(paintId = id, thumbUrl = "$id.png"), ColorRepository.getOrCreateEntity(id))

    @Test
    fun savedProgressReadsBack() = runBlocking {
        ColorRepository.saveProgress(40, detail("a"))
        ColorRepository.loadAllEntities()

        assertEquals(40, ColorRepository.getOrCreateEntity("a").progress)
        // Progress 40 puts the picture in the in-progress page (limit 30, offset 0) and leaves the
        // finished page empty.
        val inProgress = ColorRepository.loadGalleryPageVariant(30, 0)
        assertEquals(listOf("a.png"), inProgress.map { it.colorBean.thumbUrl })
        assertEquals(emptyList<MyGalleryData>(), ColorRepository.loadGalleryPage(30, 0))
    }

    @Test
    fun galleryPagesSplitInProgressFromFinishedNewestFirst() = runBlocking {
        // The expected order new, mid, old follows the second argument from highest to lowest;
        // done is the only row with true, so it alone lands in the finished page.
        MyDatabase.instance.progressDao().saveAll(
            ColorProgressEntity("old", 1, false, "{}"),
            ColorProgressEntity("done", 2, true, "{}"),
            ColorProgressEntity("new", 3, false, "{}"),
            ColorProgressEntity("mid", 2, false, "{}"),
        )

        assertEquals(listOf("new", "mid"), ColorRepository.loadGalleryPageVariant(2, 0).map { it.paintId })
        // With limit 2 and offset 2, only the third in-progress row, old, is left.
        assertEquals(listOf("old"), ColorRepository.loadGalleryPageVariant(2, 2).map { it.paintId })
        assertEquals(listOf("done"), ColorRepository.loadGalleryPage(30, 0).map { it.paintId })
    }

    @Test
    fun resetAndSaveDropsThePictureFromTheGallery() = runBlocking {
        val finished = detail("b")
        // Progress 100 puts b in the finished page.
        ColorRepository.saveProgress(100, finished)
        assertEquals(listOf("b"), ColorRepository.loadGalleryPage(30, 0).map { it.paintId })

        // The reset must drop b from both pages and bring its reloaded entity back to progress 0
        // and not finished.
        ColorRepository.resetAndSaveEntity(finished.colorAttribute)
        ColorRepository.loadAllEntities()

        assertEquals(emptyList<MyGalleryData>(), ColorRepository.loadGalleryPage(30, 0))
        assertEquals(emptyList<MyGalleryData>(), ColorRepository.loadGalleryPageVariant(30, 0))
        val attribute = ColorRepository.getOrCreateEntity("b")
        assertEquals(0, attribute.progress)
        assertFalse(attribute.finished)
    }
}
