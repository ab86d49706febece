package app.work

/**
 * Class to formalise the dependency relationship
 */
class Dependency
/**
 * Dependency constructor.
 *
 * @param workSpecId     id of the primary WorkSpec
 * @param prerequisiteId the prerequisite id
 */
    (val workSpecId: String?, val prerequisiteId: String)
