package mentor.service.impl;

import mentor.service.Service;

public class ServiceSpedPisCofins extends Service {
}
