package awg.share.data_store.models

import kotlinx.serialization.Serializable

/**
 * Данные о статусе обращения(регистрации) пользователя к серверу
 *
 * @param paidUntil: Number, // оплачено до
 * @param publicRequestId: string, // UUID
 * @param paymentLink: string, // ссылка для оплаты
 * @param simplifiedStatus: string, // статус обращения и байт-конфиг, указанного пользователем
 */
@Serializable
data class LoginInfo(
    val paidUntil: Long,
    val paymentLink: String,
    val publicRequestId: String,
    val simplifiedStatus: String?,
    val user: User? = null, // данные о пользователе
    val isBrandNew: Boolean = false, // новый ли аккаунт
    val autoRenewal: Boolean = false, // автоматическое продление подписки
)
