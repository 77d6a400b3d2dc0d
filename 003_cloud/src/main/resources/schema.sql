-- 大屏数据表, 启动时创建 (已存在则跳过); 字段名与模型属性一致
-- 带日期参数的查询按 statisDate/dataTime (yyyy-MM-dd) 过滤, 其余查询读取整张表 (当天/本月数据)
CREATE TABLE IF NOT EXISTS basic_level (dataTime VARCHAR(10), level VARCHAR(20));
CREATE TABLE IF NOT EXISTS passenger_flow (times VARCHAR(20), inPass SMALLINT, outPass SMALLINT);
CREATE TABLE IF NOT EXISTS line_info (lineNo VARCHAR(20), lineName VARCHAR(50), stationFirstLast VARCHAR(100), timeFirstLast VARCHAR(50), lineLength DOUBLE, busSum INT);
CREATE TABLE IF NOT EXISTS bd_points (lineNo VARCHAR(20), pointNo INT, pointLng DOUBLE, pointLat DOUBLE, isUpdown VARCHAR(1));
CREATE TABLE IF NOT EXISTS static_data (securityLevel VARCHAR(20), period VARCHAR(50), expArrivals VARCHAR(20), zxLat VARCHAR(20), zxLng VARCHAR(20), wxLat VARCHAR(20), wxLng VARCHAR(20));
CREATE TABLE IF NOT EXISTS refresh_time (id VARCHAR(20), refreshTime INT);
CREATE TABLE IF NOT EXISTS operation_depart (statisDate VARCHAR(10), hours INT, quotaData INT);
CREATE TABLE IF NOT EXISTS operation_speed (statisDate VARCHAR(10), hours INT, quotaData DOUBLE);
CREATE TABLE IF NOT EXISTS operation_shifts (statisDate VARCHAR(10), hours INT, quotaData INT);
CREATE TABLE IF NOT EXISTS operation_rate (statisDate VARCHAR(10), hours INT, quotaData INT);
CREATE TABLE IF NOT EXISTS operation_interval (statisDate VARCHAR(10), hours INT, isSendArrive VARCHAR(1), quotaData VARCHAR(20));
CREATE TABLE IF NOT EXISTS operation_month_rate (days VARCHAR(10), quotaData INT);
CREATE TABLE IF NOT EXISTS operation_query (lineNo VARCHAR(20), lineName VARCHAR(50), planRate DOUBLE, runRate DOUBLE, times SMALLINT, dis DOUBLE, ontmeRate SMALLINT, fTimes SMALLINT, dTimes SMALLINT);
CREATE TABLE IF NOT EXISTS send_arrive_day (hours INT, fTimes VARCHAR(10), dTimes VARCHAR(10));
CREATE TABLE IF NOT EXISTS send_arrive_month (days VARCHAR(10), statisDate VARCHAR(20), fTimes VARCHAR(10), dTimes VARCHAR(10));
CREATE TABLE IF NOT EXISTS passenger_line (lineNo VARCHAR(20), ups INT, downs INT, rates INT, complain INT, advises INT, praise INT, insTime TIMESTAMP);
CREATE TABLE IF NOT EXISTS passenger_day (statisDate VARCHAR(10), hour INT, ups INT, downs INT);
CREATE TABLE IF NOT EXISTS passenger_month (month VARCHAR(7), ups INT, downs INT);
CREATE TABLE IF NOT EXISTS bus_monitor_info (busNo VARCHAR(20), lineNo VARCHAR(20), quotaCode VARCHAR(10), quotaName VARCHAR(20));
