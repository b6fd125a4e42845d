package app.request

/** The consent sync request, as the sync's submit flow names it. */
internal typealias RequestDto = consent.SyncRequestDto
