package mentor.service.impl;

import mentor.service.Service;

public class VersaoNFeService extends Service {
}
