/*
 * Lists a load's stages: not started, running, succeeded, or failed.
 */
package app.viewmodel

enum class LoadState { Idle, Loading, Success, Failed }
