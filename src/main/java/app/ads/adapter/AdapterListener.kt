package app.ads.adapter

interface AdapterListener
