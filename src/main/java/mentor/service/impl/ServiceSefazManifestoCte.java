package mentor.service.impl;

import mentor.service.Service;

public class ServiceSefazManifestoCte extends Service {
}
