/*
 * Forwards each config to the BehaviorSubject by delegating invoke to the subject's onNext.
 */
package lanvitec.config

import lanvitec.model.LanviTecConfig
import io.reactivex.subjects.BehaviorSubject

class ConfigSubjectEmitter(private val subject: BehaviorSubject<LanviTecConfig>) :
    (LanviTecConfig) -> Unit by subject::onNext
