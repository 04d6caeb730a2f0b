package app.platform

import requests.ViewCreationRequest

// Hybrid-composition requests of the platform views channel.
interface HybridViewHandler {
    fun createHybridView(request: ViewCreationRequest): Long

    fun rejectHybridCreate(request: ViewCreationRequest)

    fun isSupported(): Boolean
}
