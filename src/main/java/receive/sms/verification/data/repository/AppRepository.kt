/*
 * Stores phone numbers locally and fetches message and number lists remotely as flows of Resource
 * states. Each remote flow emits Loading, then either Success with items mapped through DtoMapper
 * or an error built by ErrorHandler.
 */
package receive.sms.verification.data.repository

import app.network.RemoteApi

import com.google.gson.Gson

import dao.NumberDao

import dto.MessageDto
import dto.NumberDto

import entity.NumberEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import mapper.DtoMapper

import receive.sms.verification.data.datasource.database.AppDatabase
import receive.sms.verification.data.datasource.remote.entity.ServerResponse
import receive.sms.verification.data.model.Numberr

import remote.RemoteDataSource

import resource.Resource

import retrofit2.HttpException

import util.ErrorHandler

class AppRepository(
    private val api: RemoteApi,
    private val localDataSource: NumberDao,
    database: AppDatabase,
    remote: RemoteDataSource,
    private val mapper: DtoMapper
) {

    /**
     * Returns without inserting when a row already matches this number string, so repeated
     * sequential calls keep one entry per number.
     */
    suspend fun addNumber(number: Numberr) {
        val data = localDataSource.findByNumber(number.number)
        if (data != null)
            return

        localDataSource.insert(NumberEntity(null, number.number))
    }

    fun getMessages(slug: String): Flow<Resource<List<Any>>> = flow {
        emit(Resource.Loading(null, 1))
        try {
            // If the API returns anything other than a ServerResponse, the cast throws
            // ClassCastException, which the general Exception branch turns into an error emission.
            val response = api.getMessages(slug) as ServerResponse
            // The items arrive untyped, so they are re-serialized and parsed into typed DTOs
            val messages: List<MessageDto> = Gson().c(
                Gson().i(response.data), object : n7.a_2<List<MessageDto>>() {}.b
            )
            emit(Resource.Success("Success", messages.map { mapper.mapMessage(it) }))
        } catch (exception: HttpException) {
            emit(ErrorHandler.fromHttpException(exception))
        } catch (exception: Exception) {
            emit(ErrorHandler.fromException(exception))
        }
    }

    /**
     * Follows the same loading, parsing and error sequence as getMessages, mapping each item with
     * mapNumber.
     */
    fun getPhoneNumbers(): Flow<Resource<List<Any>>> = flow {
        emit(Resource.Loading(null, 1))
        try {
            val response = api.getNumbers() as ServerResponse
            val phoneNumbers: List<NumberDto> = Gson().c(
                Gson().i(response.data),
                object : n7.a_2<List<NumberDto>>() {}.b
            )
            emit(Resource.Success("Success", phoneNumbers.map { mapper.mapNumber(it) }))
        } catch (exception: HttpException) {
            emit(ErrorHandler.fromHttpException(exception))
        } catch (exception: Exception) {
            emit(ErrorHandler.fromException(exception))
        }
    }
}
