package app.ads.adapter

class AdapterConfig
