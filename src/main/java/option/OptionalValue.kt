package option

/** An optional value as the GDPR consent handlers pass the vendor list: [PresentValue] or none. */
typealias OptionalValue<T> = util.reactive.Option<T>

typealias PresentValue<T> = util.reactive.Some<T>
