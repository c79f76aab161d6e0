package awg.feature.payment.data

// Google Pay data source of the payment feature (ShareDefinitionFactory id 3); its callers use no member yet.
class GPayRepository
