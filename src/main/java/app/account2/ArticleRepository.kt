/*
 * Reads an article by numeric id from the local database and, only when none is stored, fetches it
 * through the session manager's guarded call, maps it and saves it before returning it.
 */
package app.account2

import app.auth.Failure
import app.auth.Result
import app.auth.SessionManager
import app.auth.Success
import app.display.ArticleMapper
import app.network.api.ElementApi
import com.quarilor.android.domain.models.Article
import data.database.ArticleDao

class ArticleRepository(private val requestRunner: SessionManager, private val articleApi: ElementApi, private val articleDao: ArticleDao) {

    suspend fun fetchArticle(articleId:String,id:Int):Result<Article>{
        val dbResult = articleDao.findArticleById(id)
        // A stored row is returned at once, so the network is never called for an id that is
        // already saved.
        if(dbResult != null) return Success(dbResult)

           val articleResult = requestRunner.runSafely { articleApi.getElement(articleId,id) }
           when(articleResult){
               is Success -> {
                   val article = ArticleMapper.toArticle(articleResult.value,0, arrayListOf<Any>()) ?: return Failure()
                   articleDao.createOrUpdate(article)
                   return Success(article)
               }
               else -> return Failure()

           }
    }
}
