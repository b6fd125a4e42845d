/*
 * A factory contract for sync parts. Sources, sinks and collectors take a value-producing lambda,
 * while filters and flows take a value-transforming lambda. Six of the eight methods return nested
 * DefaultBuilder types.
 */
package app.sync

import socket.SocketConfig

interface Builder {
    fun newSource(provider: () -> Any?): DefaultBuilder.Source
    fun newSink(provider: () -> Any?): DefaultBuilder.Sink
    fun newTimer(): DefaultBuilder.Timer
    fun newCollector(provider: () -> Any?): Collector

    fun newFilter(transform: (Any?) -> Any?): DefaultBuilder.Filter
    fun newFlow(transform: (Any?) -> Any?): DefaultBuilder.Flow

    fun newChannel(mapper: ChannelMapper,
                   socketType: SocketConfig.Type,
                   setting: ChannelSetting): Channel

    fun newQueue(): DefaultBuilder.Queue
}
