/*
 * Implements three token flows (anonymous refresh, credential login and user login) and adds an
 * e-mail hash check. Each network call goes through the session manager's runSafely. Every
 * successful token is written to preferences under the same key, so the latest success replaces
 * the previous token and a failure leaves the stored one in place. A blank e-mail or password
 * stops both login paths before any request is sent.
 */
package app.account2

import app.auth.Failure
import app.auth.ReasonType
import app.auth.Result
import app.auth.SessionManager
import app.auth.Success
import app.network.api.AuthApi
import app.util.ItemMapper.Companion.FAVORITE_KEY_MAPPER
import datasource.Authenticator
import app.tracking.AppPreferences
import bb.ClientCredentials
import com.quarilor.android.data.entities.models.TokenServer
import com.quarilor.android.domain.models.UserCredentials
import java.security.MessageDigest

class AuthRepository(private val requestRunner: SessionManager,val userApi: AuthApi,private val tokenStorage: AppPreferences,val clientInfo: ClientCredentials) : Authenticator{

    override suspend fun refreshToken():app.auth.Result<TokenServer>{
         val newToken =  requestRunner.runSafely { AnonymousTokenRequest(this).invoke() }
         when(newToken){
             is Success -> tokenStorage.putObject(newToken.value,"key.token",
                                                TokenServer::class.java)
             is Failure -> Unit

         }

        // The result is returned whether or not it was stored, so callers receive the Failure too.
        return newToken
    }

    override suspend fun loginWithCredentials(credentials: UserCredentials):app.auth.Result<TokenServer>{
       // The check catches whitespace-only fields as well, and it returns a BAD_PARAM failure
       // without touching the network.
       when(credentials.email.isBlank() || credentials.password.isBlank()){

            true -> return Failure("Empty credentials",ReasonType.BAD_PARAM)
            false -> Unit
        }
        val newToken = requestRunner.runSafely { LoginCredentialsRequest(this,credentials).invoke() }
        when(newToken){
            is Success -> tokenStorage.putObject(newToken.value, "key.token",
                                                TokenServer::class.java)
            is Failure -> Unit
        }
        return newToken
    }

    suspend fun checkEmailHash(credentials: UserCredentials): Boolean{
        // MD5 digest of the e-mail, each byte mapped to text and joined without separator
        val md = MessageDigest.getInstance("MD5");
        val hash = md.digest(credentials.email.toByteArray()).joinToString("") { FAVORITE_KEY_MAPPER(it) as String }
        val checkResult = requestRunner.runSafely { UserTokenRequest(this,hash).invoke() }
        // Only a Success counts. The response value is ignored, and any Failure, whatever its
        // reason, gives false.
        return checkResult is Success
    }

    override suspend fun loginUser(credentials: UserCredentials):Result<TokenServer>{

        when(credentials.email.isBlank() || credentials.password.isBlank()){
            true -> return Failure("Merci de renseigner cette information",ReasonType.BAD_PARAM)
            false -> Unit
        }

        // This call sends the e-mail and password with a fixed client name, the client id and
        // secret, the "password" grant and a fixed scope list.
        val loginCredential = requestRunner.runSafely ({       userApi.register(  credentials.email,credentials.password,"application_android",clientInfo.clientId, clientInfo.clientSecret,"password","profile preferences subscriptions authorizations")})
        when(loginCredential){
            is Success -> tokenStorage.putObject(loginCredential.value, "key.token",
                                                TokenServer::class.java)
            is Failure -> Unit
        }
        return loginCredential
    }
}
