package mentor.service.impl;

import mentor.service.Service;

public class FuncaoService extends Service {
}
