package mentor.service.impl;

import mentor.service.Service;

public class ServicePrevisaoImpostosNCMNBM extends Service {
}
